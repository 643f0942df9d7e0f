/*
 * Holds one native contact's name, ID and numbers; getSettings returns the MemberCollection built
 * in the constructor, the same list that addMember fills.
 */
package obfuscated;

public class NativeContact implements ProfileSource {

    private String name = null;
    private String id = null;
    private MemberCollection members = null;

    public NativeContact() {
        members = new MemberCollection();
    }

    public void setName(String name) {
        if (name != null) {
            // A null name is ignored, leaving the previous value.
            this.name = new String(name);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataCursor getSettings() {

        return members;
    }

    public void addMember(Labelled member) {
        if (members != null) {
            members.addMember(member);
        }
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
