// Stand-in for druk's DNS-SD (com.github.druk:dnssd, not served on Maven Central): resolves over Android's NsdManager.
package com.github.druk.dnssd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class DNSSDEmbedded {
    private final NsdManager nsdManager;

    public DNSSDEmbedded(Context context) {
        nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
    }

    /**
     * Resolves serviceName of regType in domain. As with the DNS-SD library, fullName is
     * "name.regType.domain" and hostName is the host (here its address, so no further lookup is needed);
     * TXT values are decoded as UTF-8.
     */
    public DNSSDService resolve(int flags, int ifIndex, String serviceName, String regType, String domain,
                                DNSSDResolveListener listener) {
        // NsdManager gets only the name and type; flags, ifIndex and domain do not steer the
        // lookup and are just echoed into the callback.
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(serviceName);
        info.setServiceType(regType);
        final boolean[] stopped = {false};
        final NsdManager.ResolveListener[] holder = new NsdManager.ResolveListener[1];
        DNSSDService service = new DNSSDService() {
            @Override
            public void stop() {
                stopped[0] = true;
                // Before API 34 NsdManager cannot cancel a resolve, so here stop only silences the
                // listener, where the library's stop ends the operation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        nsdManager.stopServiceResolution(holder[0]);
                    } catch (RuntimeException ignored) {
                        // already finished
                    }
                }
            }
        };
        holder[0] = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                if (!stopped[0]) listener.operationFailed(service, errorCode);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                if (stopped[0]) return;
                Map<String, String> txt = new HashMap<>();
                for (Map.Entry<String, byte[]> e : serviceInfo.getAttributes().entrySet()) {
                    txt.put(e.getKey(), e.getValue() == null ? null : new String(e.getValue(), StandardCharsets.UTF_8));
                }
                String type = regType.endsWith(".") ? regType : regType + ".";
                String host = serviceInfo.getHost() == null ? null : serviceInfo.getHost().getHostAddress();
                listener.serviceResolved(service, flags, ifIndex, serviceName + "." + type + domain, host,
                        serviceInfo.getPort(), txt);
            }
        };
        nsdManager.resolveService(info, holder[0]);
        return service;
    }
}
