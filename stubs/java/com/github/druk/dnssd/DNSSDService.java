// Stand-in for druk's DNS-SD (com.github.druk:dnssd, not served on Maven Central): a running operation.
package com.github.druk.dnssd;

public interface DNSSDService {
    /** Stops the operation; its listener is not called afterwards. */
    void stop();
}
