/*
 * Generic position of one node inside a parent level, reached through a level pointer. The level's
 * nodes and startPositions arrays supply the node, its text, length and start offset. Every
 * accessor falls back to null, empty text or 0 when the level is missing or the index lies outside
 * the nodes. next and prev step within the level. When the parent is itself a Pointer, they cross
 * into the neighbouring parent through create, which subclasses implement to build the concrete
 * pointer type.
 */
package se.synenia.media.reader.reader;

abstract class Pointer<
        ParentLevelType extends DocumentLevel,
        NodeType extends DocumentNode,
        NodeContentType>
{

    final LevelPointer<ParentLevelType> parentPointer;
    final int index;

    public Pointer(LevelPointer<ParentLevelType> levelPointer, int index)
    {
        parentPointer = levelPointer;
        ParentLevelType pointerTarget = parentPointer.getLevel();

        if (pointerTarget != null &&
            pointerTarget.nodes != null &&
            pointerTarget.nodes.length > 0)
        {
            // Only negative indices wrap: with 3 nodes, -1 gives (3 - 1) % 3 = 2 and -3 gives 0,
            // while 5 stays 5 and then reads as no node. A missing or empty level gives 0.
            this.index = index < 0 ? (pointerTarget.nodes.length  - -index % pointerTarget.nodes.length) % pointerTarget.nodes.length : index;
        }
        else
        {
            this.index = 0;
        }
    }

    public NodeContentType content()
    {
        NodeType current = node();
        return current == null ? null : (NodeContentType) current.content();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pointer<?, ?, ?> that = (Pointer<?, ?, ?>) o;

        if (index != that.index) return false;
        return parentPointer != null ? parentPointer.equals(that.parentPointer) : that.parentPointer == null;
    }

    @Override
    public int hashCode()
    {
        int result = parentPointer != null ? parentPointer.hashCode() : 0;
        result = 31 * result + index;
        return result;
    }

    public int length()
    {
        ParentLevelType parent = parentPointer.getLevel();
        if (parent == null) {
            return 0;
        }

        if (index >= 0 && index < parent.nodes.length) {
            return parent.nodeAtIndex(index).length();
        }

        return 0;
    }

    public abstract Pointer<ParentLevelType, NodeType, NodeContentType> create(LevelPointer<ParentLevelType> parentPointer, int index);

    public Pointer<ParentLevelType,NodeType,NodeContentType> next() {
        final ParentLevelType pointerTarget = parentPointer.getLevel();

        if (pointerTarget != null && index + 1 < pointerTarget.nodes.length) {
            return create(parentPointer, index + 1);
        }
        if (parentPointer instanceof Pointer) {
            final LevelPointer<ParentLevelType> nextParent = parentPointer.next();
            // Reference comparison: a parent whose next returns itself marks the end, and this
            // pointer comes back unchanged, which callers can detect with equals.
            if (nextParent != parentPointer) {
                return create(nextParent, 0);
            }
        }

        return this;
    }

    public NodeType node()
    {
        ParentLevelType pointerTarget = parentPointer.getLevel();

        if (pointerTarget == null) {
            return null;
        }

        return index >= 0 && index < pointerTarget.nodes.length ? (NodeType) pointerTarget.nodes[index] : null;
    }

    public int positionInParent()
    {
        ParentLevelType pointerTarget = parentPointer.getLevel();

        if (pointerTarget == null) {
            return 0;
        }

        if (index >= 0 && pointerTarget.nodes.length != 0) {
            // An index past the startPositions array takes its last entry.
            return index >= pointerTarget.startPositions.length
                    ? pointerTarget.startPositions[pointerTarget.startPositions.length - 1]
                    : pointerTarget.startPositions[index];
        }

        return 0;
    }

    public Pointer<ParentLevelType,NodeType,NodeContentType> prev() {
        if (index > 0) {
            return create(parentPointer, index - 1);
        }
        if (parentPointer instanceof Pointer) {
            final LevelPointer<ParentLevelType> parent = parentPointer.prev();
            if (parent != parentPointer) {
                // Index -1 in the previous parent is wrapped by the constructor to that parent's
                // last node.
                return create(parent, -1);
            }
        }

        return this;
    }

    public String text()
    {
        ParentLevelType pointerTarget = parentPointer.getLevel();
        if (pointerTarget == null) {
            return "";
        }

        if (index >= 0 && index < pointerTarget.nodes.length) {
            return pointerTarget.nodeAtIndex(index).text();
        } else {
            return "";
        }
    }

    public String textInRange(Range r) {
        // substring throws when the range does not fit the text, including the empty text of an
        // out-of-range pointer.
        return text().substring(r.start, r.end);
    }

    public String textInRange(int start, int end)
    {
        return text().substring(start, end);
    }

    @Override
    public String toString()
    {
        return text();
    }
}
