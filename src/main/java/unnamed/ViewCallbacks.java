/*
 * Declares the calls a selection view accepts: lifecycle start and stop, show and hide, data, item
 * and state setters, a listener, and a selection given as tag ids.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public interface ViewCallbacks {
    public abstract void start();

    public abstract void stop();

    public abstract void clear();

    public abstract void setData(KeywordData keywords);

    public abstract void setListener(SelectionListener listener);

    /**
     * The selection arrives as a LinkedHashSet, so implementations receive the ids in insertion
     * order.
     */
    public abstract void setSelection(LinkedHashSet selectedTagIds);

    public abstract void refresh();

    public abstract void setItems(Set tags);

    public abstract void setState(ViewState state);

    public abstract void show();

    public abstract void hide();

    public abstract Set getItems();

    public abstract void reset();

}
