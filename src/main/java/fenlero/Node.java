package fenlero;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A tree node with its children in the order they were added; two nodes are equal when their data
 * and their children are equal.
 */
public class Node<T> {

	private T data;
	/**
	 * Returned live by getChildren, so edits through that list change the tree; pruning swaps in a
	 * new list instead.
	 */
	private List<Node<T>> children;

	public Node(T data) {
		this.data = data;
		children = new ArrayList<Node<T>>();
	}

	public T getData() {
		return data;
	}

	public List<Node<T>> getChildren() {
		return children;
	}

	public int getNumberOfChildren() {
		return children.size();
	}

	/**
	 * Appends the child and returns this node, not the child.
	 */
	public Node<T> addChild(Node<T> child) {
		children.add(child);
		return this;
	}

	public int getNumberOfLeaves() {
		return getLeaves().size();
	}

	/**
	 * The nodes without children below this node, left to right; a node without children is its
	 * own one leaf.
	 */
	public List<Node<T>> getLeaves() {
		List<Node<T>> leaves = new ArrayList<Node<T>>();
		if (children.isEmpty()) {
			leaves.add(this);
		}
		for (int i = 0; i < children.size(); i++) {
			leaves.addAll(children.get(i).getLeaves());
		}
		return leaves;
	}

	/**
	 * This node stands at level and each child one deeper; adds 1 to counts[depth] for every leaf.
	 */
	public int[] getLeafLevels(int[] counts, int level) {
		// counts must be longer than the deepest leaf's level: leaves at depth 3 need length 4.
		if (children.isEmpty()) {
			counts[level]++;
		}
		for (int i = 0; i < children.size(); i++) {
			children.get(i).getLeafLevels(counts, level + 1);
		}
		return counts;
	}

	/**
	 * Same levels as getLeafLevels; adds 1 to counts[depth] for every node that has children.
	 */
	public int[] getNodesatLevels(int[] counts, int level) {
		if (!children.isEmpty()) {
			counts[level]++;
		}
		for (int i = 0; i < children.size(); i++) {
			children.get(i).getNodesatLevels(counts, level + 1);
		}
		return counts;
	}

	/**
	 * Prunes in place: a node whose leaves all hold the same data keeps one leaf child holding
	 * that data.
	 */
	public Node<T> getCompletePruneNode() {
		if (children.isEmpty()) {
			return this;
		}
		// Never empty here, since a node with children has at least one leaf below it.
		List<Node<T>> leaves = getLeaves();
		T first = leaves.get(0).getData();
		for (int i = 1; i < leaves.size(); i++) {
			if (!Objects.equals(first, leaves.get(i).getData())) {
				for (int j = 0; j < children.size(); j++) {
					children.get(j).getCompletePruneNode();
				}
				return this;
			}
		}
		// A fresh list, so a list taken from getChildren before the prune still holds the old
		// children.
		children = new ArrayList<Node<T>>();
		children.add(new Node<T>(first));
		return this;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Node)) {
			return false;
		}
		Node<?> second = (Node<?>) other;
		return Objects.equals(data, second.data) && children.equals(second.children);
	}

	@Override
	public int hashCode() {
		// Hashes the whole subtree, so changing children changes the hash of a node already in a
		// hash set.
		return Objects.hash(data, children);
	}
}
