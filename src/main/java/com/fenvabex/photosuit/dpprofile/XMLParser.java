package com.fenvabex.photosuit.dpprofile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches a feed over HTTP and reads it as a DOM; tags are matched by their prefixed names
 * ("media:content"), as the parser is not namespace aware.
 */
public class XMLParser {

    /**
     * The body of a GET of url, or null when the fetch fails.
     */
    public String getXmlFromUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // For HTTP error statuses this throws, so they also end in null.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // Decoded as UTF-8, whatever charset the server names.
                return body.toString("UTF-8");
            } finally {
                // Runs on success and on failure alike.
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, a malformed URL included, gives null rather than an exception.
            return null;
        }
    }

    /**
     * The parsed document, or null when xml is null or not well formed.
     */
    public Document getDomElement(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The text of the first element called name under item, or "" when there is none.
     */
    public String getValue(Element item, String name) {
        NodeList nodes = item.getElementsByTagName(name);
        // Searches all descendants in document order, not only direct children, so a nested
        // element of the same name can be the one found. The text joins the text of all its
        // descendants.
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
    }
}
