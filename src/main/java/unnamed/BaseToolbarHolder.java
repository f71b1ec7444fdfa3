/*
 * Abstract base that gives subclasses one public, mutable ActionMenuPresenter field.
 */
package unnamed;

public abstract class BaseToolbarHolder {
	public ActionMenuPresenter toolbar;

	public BaseToolbarHolder() {
	}
}
