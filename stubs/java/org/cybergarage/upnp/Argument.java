// Stand-in for CyberLink UPnP's Argument (not served on Maven Central): only the members this app calls.
package org.cybergarage.upnp;

public class Argument {
    private final String name;
    private final String direction;
    private String value;

    public Argument(String name, String direction) {
        this.name = name;
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public boolean isInDirection() {
        return "in".equalsIgnoreCase(direction);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
