// Stand-in for CyberLink UPnP's Action (not served on Maven Central): only the members this app calls.
package org.cybergarage.upnp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.cybergarage.util.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A SOAP action of a service; its arguments come from the service's SCPD, in SCPD order. */
public class Action {
    private final Service service;
    private final String name;
    private final ArgumentList argumentList = new ArgumentList();

    Action(Service service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArgumentList getArgumentList() {
        return argumentList;
    }

    public Argument getArgument(String name) {
        return argumentList.getArgument(name);
    }

    /** An argument the SCPD does not list is not sent. */
    public void setArgumentValue(String name, String value) {
        Argument a = argumentList.getArgument(name);
        if (a != null) {
            a.setValue(value);
        }
    }

    public void setArgumentValue(String name, int value) {
        setArgumentValue(name, Integer.toString(value));
    }

    /** Posts the action to the service's control URL; on success the out arguments hold the answer. */
    public boolean postControlAction() {
        StringBuilder body = new StringBuilder();
        body.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n")
            .append("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
            .append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>")
            .append("<u:").append(name).append(" xmlns:u=\"").append(service.getServiceType()).append("\">");
        for (Argument a : argumentList) {
            if (a.isInDirection()) {
                String v = a.getValue() == null ? "" : a.getValue();
                body.append('<').append(a.getName()).append('>').append(Xml.escape(v))
                    .append("</").append(a.getName()).append('>');
            }
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(service.getControlURL()).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"" + service.getServiceType() + "#" + name + "\"");
            byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
            c.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(bytes);
            }
            int code = c.getResponseCode();
            // A failed call gives only false and a debug message: the SOAP fault body is not read,
            // whereas CyberLink's Action keeps the fault's code and text for getStatus().
            if (code != HttpURLConnection.HTTP_OK) {
                Debug.message("UPnP " + name + " answered " + code);
                c.disconnect();
                return false;
            }
            byte[] answer;
            try (InputStream in = c.getInputStream()) {
                answer = Xml.readAll(in);
            }
            c.disconnect();
            NodeList list = Xml.parse(new ByteArrayInputStream(answer)).getElementsByTagNameNS("*", name + "Response");
            if (list.getLength() == 0) {
                return false;
            }
            NodeList outs = list.item(0).getChildNodes();
            for (int i = 0; i < outs.getLength(); i++) {
                Node n = outs.item(i);
                if (n instanceof Element) {
                    Argument a = argumentList.getArgument(Xml.localName(n));
                    if (a != null) {
                        a.setValue(n.getTextContent());
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Debug.warning(e);
            return false;
        }
    }
}
