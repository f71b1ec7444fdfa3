/*
 * An immutable value for one checkbox row of the title filter dialog; a change of selection needs
 * a new instance rather than an update of this one.
 */
package se.synenia.media.reader.screens.archive.titleselectordialog;

/**
 * One row of the title filter: a title, or the virtual "All titles" row.
 */
public class TitleFilter {

    /**
     * VIRTUAL marks the "All titles" row, TITLE a row for one title.
     */
    public enum Type { VIRTUAL, TITLE }

    private final int id;
    private final String displayName;
    private final boolean isSelected;
    /**
     * Becomes the checkbox's enabled state in TitleFilterDialog.
     */
    private final boolean isEnabled;
    private final boolean isUserSearchable;
    private final Type type;

    public TitleFilter(int id, String displayName, boolean isSelected, boolean isEnabled, boolean isUserSearchable, Type type) {
        this.id = id;
        this.displayName = displayName;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
        this.isUserSearchable = isUserSearchable;
        this.type = type;
    }

    public int id() {
        return id;
    }

    public String displayName() {
        return displayName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isUserSearchable() {
        return isUserSearchable;
    }

    public Type getType() {
        return type;
    }
}
