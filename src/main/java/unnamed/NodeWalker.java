package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Visits the nodes of a tree under the names it was given; keeps the node visited under each name.
 */
public class NodeWalker {
    public final List<String> names = new ArrayList<>();
    public final Map<String, TreeNode> visited = new LinkedHashMap<>();

    public void visit(TreeNode node, String name) {
        visited.put(name, node);
    }
}
