// Stand-in for ksoap2's HttpTransportSE (org.ksoap2.transport), written for this project: posts a SOAP 1.1
// envelope with HttpURLConnection and parses the answer (DOM) into SoapObjects and SoapPrimitives.
package org.ksoap2.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class HttpTransportSE {
	String url;
	int timeout;
	public boolean debug;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"")
				.append(SoapEnvelope.ENV).append("\"><soap:Body>");
		write(sb, (SoapObject) envelope.bodyOut);
		byte[] out = sb.append("</soap:Body></soap:Envelope>").toString().getBytes("UTF-8");

		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setConnectTimeout(timeout);
		con.setReadTimeout(timeout);
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		con.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		con.setFixedLengthStreamingMode(out.length);
		OutputStream os = con.getOutputStream();
		os.write(out);
		os.close();
		int status = con.getResponseCode();
		byte[] in = read(status >= 400 ? con.getErrorStream() : con.getInputStream());
		con.disconnect();

		Element body = null;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(in)).getDocumentElement();
			for (Element e = first(root); e != null; e = next(e))
				if ("Body".equals(e.getLocalName()))
					body = first(e);
		} catch (Exception e) {
			if (status < 400)
				throw new IOException("Bad SOAP answer: " + e);
		}
		if (body != null && "Fault".equals(body.getLocalName()))
			throw new SoapFault(text(body, "faultcode"), text(body, "faultstring"));
		if (status >= 400)
			throw new IOException("HTTP " + status);
		if (body == null)
			throw new IOException("No SOAP body");
		envelope.bodyIn = parse(body);
	}

	// The object as an element in its namespace; plain properties inherit it, the others carry their own.
	static void write(StringBuilder sb, SoapObject so) {
		StringBuilder inner = new StringBuilder();
		for (int i = 0; i < so.getPropertyCount(); i++) {
			PropertyInfo p = so.getPropertyInfo(i);
			Object v = p.getValue();
			if (v instanceof SoapObject)
				write(inner, (SoapObject) v);
			else
				element(inner, p.getName(), p.getNamespace(), v == null ? "" : escape(v.toString()));
		}
		element(sb, so.getName(), so.getNamespace(), inner.toString());
	}

	static void element(StringBuilder sb, String name, String ns, String inner) {
		sb.append('<').append(name);
		if (ns != null)
			sb.append(" xmlns=\"").append(escape(ns)).append('"');
		sb.append('>').append(inner).append("</").append(name).append('>');
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// Child elements make a SoapObject, text alone a SoapPrimitive, nothing an empty "anyType" SoapObject.
	static Object parse(Element e) {
		Element c = first(e);
		if (c == null) {
			String t = e.getTextContent();
			return t.length() == 0 ? new SoapObject(null, "anyType") : new SoapPrimitive(e.getNamespaceURI(), e.getLocalName(), t);
		}
		SoapObject so = new SoapObject(e.getNamespaceURI(), e.getLocalName());
		for (; c != null; c = next(c)) {
			PropertyInfo p = new PropertyInfo();
			p.setName(c.getLocalName());
			p.setNamespace(c.getNamespaceURI());
			p.setValue(parse(c));
			so.addProperty(p);
		}
		return so;
	}

	static Element first(Node n) {
		for (n = n.getFirstChild(); n != null && !(n instanceof Element); n = n.getNextSibling())
			;
		return (Element) n;
	}

	static Element next(Node n) {
		for (n = n.getNextSibling(); n != null && !(n instanceof Element); n = n.getNextSibling())
			;
		return (Element) n;
	}

	static String text(Element e, String name) {
		for (Element c = first(e); c != null; c = next(c))
			if (name.equals(c.getLocalName()))
				return c.getTextContent();
		return null;
	}

	static byte[] read(InputStream is) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		if (is == null)
			return bos.toByteArray();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;)
			bos.write(buf, 0, n);
		is.close();
		return bos.toByteArray();
	}
}
