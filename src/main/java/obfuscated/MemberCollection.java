/*
 * Keeps a contact's numbers in a Vector and walks them through one MemberIterator that currentItem
 * returns every time, so all callers share its position. getValue returns the current member and
 * then advances, and the position only moves forward.
 */
package obfuscated;

import java.util.Vector;

/**
 * Holds the numbers of a native contact and exposes them as a DataCursor.
 */
public class MemberCollection implements DataCursor {

    private Vector<Labelled> members = null;
    private MemberIterator iterator = null;


    public MemberCollection() {

        members = new Vector<Labelled>();
        iterator = new MemberIterator();
    }

    @Override
    public Object itemAt(int index) {
        Object item = null;

        int size = members.size();
        // Indexes at or past size give null rather than throwing.
        if (size > 0 && index < size)
            item = members.elementAt(index);

        return item;
    }

    @Override
    public Handle currentItem() {

        return iterator;
    }

    @Override
    public void release() {
    }


    @Override
    public int size() {
        return members.size();
    }


    public void addMember(Object member) {
        members.add((Labelled) member);
    }


    class MemberIterator implements Handle {
        int position = 0;

        private MemberIterator() {
        }

        @Override
        public Object getValue() {
            return members.get(position++);
        }


        @Override
        public boolean isValid() {
            return (position < members.size() && members.get(position) != null);
        }



        @Override
        public void release() {
            // Releasing the iterator empties the shared member list, while the collection's own
            // release does nothing.
            members.clear();
        }

    }

}
