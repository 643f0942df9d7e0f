/*
 * Extends ContactInfo with setters for name, route, value and label, and getters for the label and
 * the route.
 */
package obfuscated;

public interface AudioControl extends ContactInfo {
	void setName(String name);

	void setRoute(PrivilegeKind route);

	void setValue(String value);

	void setLabel(String label);

	String getLabel();

	PrivilegeKind getRouteValue();
}
