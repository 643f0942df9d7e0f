/*
 * A Vector-backed list of AudioControl members with one shared forward-only iterator. Elements are
 * appended through add, read by index through itemAt, or read in order through currentItem.
 */
package obfuscated;

import java.util.Vector;

public class MemberList implements DataCursor {

    private Vector<AudioControl> items = null;
    private ElementIterator iterator = null;

    public MemberList() {
        items = new Vector<AudioControl>();
        iterator = new ElementIterator();
    }

    /**
     * Returns null for an index at or past the end; a negative index reaches elementAt, which
     * throws.
     */
    @Override
    public Object itemAt(int index) {
        int size = items.size();

        if (size > 0 && index < size) {
            return items.elementAt(index);
        }

        return null;
    }

    @Override
    public Handle currentItem() {
        return iterator;
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Anything that is not an AudioControl throws ClassCastException.
     */
    public void add(Object member) {
        items.add((AudioControl) member);
    }
    /**
     * Shares items with the list and is never reset, so it can make only one pass.
     */
    class ElementIterator implements Handle {

        int position = 0;

        private ElementIterator() {
        }

        @Override
        public Object getValue() {
            return items.get(position++);
        }

        /**
         * Iteration also stops at the first null element.
         */
        @Override
        public boolean isValid() {
            if (position < items.size() && items.get(position) != null) {
                return true;
            }
            return false;
        }

        /**
         * Clears the shared list itself, emptying the MemberList too.
         */
        @Override
        public void release() {
            items.clear();
        }
    }

    @Override
    public void release() {
    }
}
