package se.synenia.media.reader.reader;

/**
 * The nodes of one level of a document, with the position in the level's text that each node
 * starts at.
 */
class DocumentLevel {

    final DocumentNode[] nodes;
    final int[] startPositions;

    DocumentLevel(DocumentNode[] nodes) {
        this.nodes = nodes;
        startPositions = new int[nodes.length];
        for (int i = 1; i < nodes.length; i++) {
            startPositions[i] = startPositions[i - 1] + nodes[i - 1].length();
        }
    }

    DocumentNode nodeAtIndex(int index) {
        return nodes[index];
    }

    /**
     * The index of the node whose text holds the position; the first or last node outside the text.
     */
    int indexAt(int position) {
        int index = 0;
        while (index + 1 < startPositions.length && startPositions[index + 1] <= position) {
            index++;
        }
        return index;
    }
}
