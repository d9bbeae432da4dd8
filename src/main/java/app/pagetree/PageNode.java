package app.pagetree;

/**
 * Leaf wrapper whose hasPages comes from the inherited count check.
 */
public final class PageNode extends PageTreeNode {
   public PageNode(g7.d_2 dict) {
      super(dict);
   }
}
