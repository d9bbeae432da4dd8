/*
 * Wraps a tree node dictionary and reads its Count, its child entries and its Parent link.
 * addPages follows the Parent link to adjust ancestor counts upward.
 */
package app.pagetree;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;

import com.tom_roush.pdfbox.pdmodel.common.PDDictionaryWrapper;

public abstract class PageTreeNode extends PDDictionaryWrapper {
   /**
    * A missing Count reads as 0, so such a node reports no pages unless a subclass overrides this.
    */
   public boolean hasPages() {
      COSName key = COSName.COUNT;
      if (getCOSObject().getInt(key, null, 0) > 0) {
         return true;
      }
      return false;
   }

   public final PageNode getChild(COSName key) {
      // Each call builds a new wrapper; an absent or non-dictionary entry gives null.
      COSBase base = getCOSObject().getDictionaryObject(key);
      if (base instanceof COSDictionary) {
         return new PageNode((COSDictionary) base);
      }
      return null;
   }

   /**
    * A parent with Count 3 and i 2 becomes 5, and the walk moves on to that parent's parent. A
    * parent with Count 0 and i 2 becomes -2, and the walk stops there. When there is no Parent,
    * nothing changes.
    */
   public final void addPages(int i) {
      PageTreeNode kids = getKidsNode();
      if (kids != null) {
         if (kids.hasPages()) {
            COSDictionary parentDic = kids.getCOSObject();
            COSName key = COSName.COUNT;
            int newPageCount = parentDic.getInt(key, null, 0) + i;
            kids.getCOSObject().setInt(key, newPageCount);
            kids.addPages(i);
         } else {
            COSDictionary parentDic2 = kids.getCOSObject();
            COSName key2 = COSName.COUNT;
            int newPageCount2 = parentDic2.getInt(key2, null, 0) - i;
            kids.getCOSObject().setInt(key2, newPageCount2);
         }
      }
   }

   public PageTreeNode(COSDictionary dict) {
      super(dict);
   }

   public final PageTreeNode getKidsNode() {
      COSName key = COSName.PARENT;
      COSBase base = getCOSObject().getDictionaryObject(key);
      if (base instanceof COSDictionary) {
         COSDictionary kid = (COSDictionary) base;
         COSName key2 = COSName.TYPE;
         COSName value = COSName.OUTLINES;
         // A parent typed OUTLINES becomes a PagesNode, which always reports pages.
         if (value.equals(kid.getCOSName(key2))) {
            return new PagesNode(kid);
         }
         return new PageNode(kid);
      }
      return null;
   }
}
