package fenlero;

/**
 * A tree given by its root node.
 */
public class Tree<T> {

	private Node<T> root;

	/**
	 * Leaves root null; getRootElement then returns null.
	 */
	public Tree() {
	}

	public Tree(Node<T> root) {
		this.root = root;
	}

	public Node<T> getRootElement() {
		return root;
	}
}
