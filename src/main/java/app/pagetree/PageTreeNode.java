package app.pagetree;

import g7.j;

import n7.e_2;

public abstract class PageTreeNode extends e_2 {
   public boolean hasPages() {
      j key = j.T0;
      // A missing count reads as 0, which gives false.
      if (p().y0(key, null, 0) > 0) {
         return true;
      }
      return false;
   }

   public final PageNode getChild(j key) {
      g7.b_2 base = p().V(key);
      if (base instanceof g7.d_2) {
         return new PageNode((g7.d_2) base);
      }
      return null;
   }

   /**
    * Updates descendants only: a kids node with pages gains i and recurses (5 + 2 = 7), otherwise
    * it loses i and stops (0 - 2 = -2).
    */
   public final void addPages(int i) {
      PageTreeNode kids = getKidsNode();
      if (kids != null) {
         if (kids.hasPages()) {
            g7.d_2 parentDic = kids.p();
            j key = j.T0;
            int newPageCount = parentDic.y0(key, null, 0) + i;
            kids.p().G0(key, newPageCount);
            kids.addPages(i);
         } else {
            g7.d_2 parentDic2 = kids.p();
            j key2 = j.T0;
            int newPageCount2 = parentDic2.y0(key2, null, 0) - i;
            kids.p().G0(key2, newPageCount2);
         }
      }
   }

   public PageTreeNode(g7.d_2 dict) {
      super(dict);
   }

   public final PageTreeNode getKidsNode() {
      j key = j.o3;
      g7.b_2 base = p().V(key);
      if (base instanceof g7.d_2) {
         g7.d_2 kid = (g7.d_2) base;
         j key2 = j.h4;
         j value = j.f3;
         // The tag written by the PagesNode constructor decides which wrapper type is returned.
         if (value.equals(kid.T(key2))) {
            return new PagesNode(kid);
         }
         return new PageNode(kid);
      }
      return null;
   }
}
