package app.pagetree;

import g7.j;

public final class PagesNode extends PageTreeNode {
   public PagesNode(g7.d_2 dict) {
      super(dict);
      // Tags the wrapped dictionary so that getKidsNode later rewraps it as a PagesNode.
      g7.d_2 dict2 = p();
      j key = j.h4;
      j value = j.f3;
      dict2.K0(key, value.e);
   }

   @Override
   public final boolean hasPages() {
      return true;
   }
}
