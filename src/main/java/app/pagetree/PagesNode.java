/*
 * Node that stamps its dictionary's Type with the OUTLINES name when built and always reports
 * pages. As a result, addPages keeps adding to it and climbs past it whatever its Count.
 */
package app.pagetree;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;

public final class PagesNode extends PageTreeNode {
   public PagesNode(COSDictionary dict) {
      super(dict);
      COSDictionary dict2 = getCOSObject();
      COSName key = COSName.TYPE;
      COSName value = COSName.OUTLINES;
      dict2.setName(key, value.getName());
   }

   @Override
   public final boolean hasPages() {
      return true;
   }
}
