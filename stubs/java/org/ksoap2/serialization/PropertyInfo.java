// Stand-in for ksoap2's PropertyInfo (org.ksoap2.serialization), written for this project.
package org.ksoap2.serialization;

public class PropertyInfo {
	String name, namespace;
	Object value;

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String getNamespace() {
		return namespace;
	}
}
