/*
 * Concrete tree node that only wraps the given dictionary.
 */
package app.pagetree;

import com.tom_roush.pdfbox.cos.COSDictionary;

public final class PageNode extends PageTreeNode {
   public PageNode(COSDictionary dict) {
      super(dict);
   }
}
