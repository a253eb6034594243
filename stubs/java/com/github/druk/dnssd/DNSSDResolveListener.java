// Stand-in for druk's DNS-SD (com.github.druk:dnssd, not served on Maven Central): resolve callbacks.
package com.github.druk.dnssd;

import java.util.Map;

public interface DNSSDResolveListener {
    void serviceResolved(DNSSDService resolver, int flags, int ifIndex, String fullName, String hostName, int port,
                         Map<String, String> txtRecord);

    void operationFailed(DNSSDService service, int errorCode);
}
