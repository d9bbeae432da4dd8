/*
 * Walks a chain of nodes linked through each dictionary's NEXT entry, starting at the node given
 * to the constructor. The first next() returns start, and each later call follows NEXT from
 * current. hasNext is false when start is null, when NEXT is absent, or when NEXT leads back to a
 * node equal to start, so a circular chain stops after one pass. Repeated hasNext calls do not
 * advance, and removal throws.
 */
package app.pagetree;

import com.tom_roush.pdfbox.cos.COSName;

import java.util.Iterator;
import java.util.NoSuchElementException;

import com.tom_roush.pdfbox.pdmodel.common.PDDictionaryWrapper;

public final class PageIterator implements Iterator {
    public PageNode current;
    public final PageNode start;

    public PageIterator(PageNode head) {
        this.start = head;
    }

    @Override
    public boolean hasNext() {
        PDDictionaryWrapper startNode = this.start;
        if (startNode == null) {
            return false;
        }
        PageNode pageNode = this.current;
        if (pageNode == null) {
            return true;
        }
        PageNode child = pageNode.getChild(COSName.NEXT);
        return (child == null || startNode.equals(child)) ? false : true;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        PageNode pageNode = this.current;
        if (pageNode == null) {
            this.current = this.start;
        } else {
            this.current = pageNode.getChild(COSName.NEXT);
        }
        return this.current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
