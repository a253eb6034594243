// Stand-in for CyberLink UPnP's ArgumentList (not served on Maven Central).
package org.cybergarage.upnp;

import java.util.Vector;

public class ArgumentList extends Vector<Argument> {
    public Argument getArgument(String name) {
        for (Argument a : this) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }
}
