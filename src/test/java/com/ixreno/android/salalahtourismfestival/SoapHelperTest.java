/*
 * Plain JUnit tests for SoapHelper against a local com.sun.net.httpserver server on a free port.
 * Before each request the test sets answer and status. The handler stores the request body and
 * SOAPAction header in fields, which the test inspects after the call returns. call() wraps a
 * result fragment in a SOAP 1.1 envelope under mResponse/mResult. sent() parses the captured body
 * back into a compact name@namespace(children) string, so element names, namespaces and order are
 * compared exactly.
 */
package com.ixreno.android.salalahtourismfestival;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.ksoap2.serialization.SoapObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class SoapHelperTest {
	/**
	 * T is the namespace of the method and its ordinary parameters; C is the namespace of the
	 * parameters placed under entity in event calls.
	 */
	static final String T = Utils.NameSpace, C = Utils.CreateEventNameSpace;
	SoapHelper h = new SoapHelper();
	HttpServer srv;
	/**
	 * Written by the server thread during a request and read after the call returns; answer must
	 * be set before every request, or the handler throws on getBytes.
	 */
	String body, action, answer;
	int status = 200;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress for every
		// URL.
		srv = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		srv.createContext("/", x -> {
			body = new String(x.getRequestBody().readAllBytes(), "UTF-8");
			action = x.getRequestHeaders().getFirst("SOAPAction");
			byte[] b = answer.getBytes("UTF-8");
			x.sendResponseHeaders(status, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		srv.start();
	}

	@After
	public void stop() {
		srv.stop(0);
	}

	SoapObject call(String m, String result, boolean isEvent, String... kv) {
		answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + m + "Response xmlns=\"" + T
				+ "\"><" + m + "Result>" + result + "</" + m + "Result></" + m + "Response></s:Body></s:Envelope>";
		LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
		// kv alternates names and values, and LinkedHashMap keeps their order, which sent()
		// checks; a kv of odd length throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2)
			p.put(kv[i], kv[i + 1]);
		// The action passed is T + m, and the handler must see it quoted in the SOAPAction header.
		return h.getSoapRequest(T, m, "http://127.0.0.1:" + srv.getAddress().getPort() + "/s", T + m, p, isEvent);
	}

	// The method element of the captured request as name@ns(children or text).
	String sent() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// The first child of the Body element is the method element; namespace-aware parsing gives
		// its local name and URI.
		return tree(f.newDocumentBuilder().parse(new InputSource(new StringReader(body)))
				.getElementsByTagNameNS("*", "Body").item(0).getFirstChild());
	}

	/**
	 * Writes an element as localName@namespaceURI( followed by each child in order, elements
	 * recursively and text as its value, then ); for example, user in namespace T holding u gives
	 * user@T(u).
	 */
	static String tree(Node e) {
		String s = e.getLocalName() + "@" + e.getNamespaceURI() + "(";
		for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
			s += c instanceof Element ? tree(c) : c.getNodeValue();
		return s + ")";
	}

	@Test // plain call: parameters in order under the method, SOAPAction header, parseUser on Status
	public void plainCallAndParseUser() throws Exception {
		// The password "p&<" must be escaped on the wire and read back intact by the parser.
		assertTrue(h.parseUser(call("Login", "<User><Status>1</Status></User>", false, "user", "u", "pass", "p&<")));
		assertEquals("\"" + T + "Login\"", action);
		assertEquals("Login@" + T + "(user@" + T + "(u)pass@" + T + "(p&<))", sent());
		// Status 0 gives false, and so does the null result of a failed call.
		assertFalse(h.parseUser(call("Login", "<User><Status>0</Status></User>", false)));
		assertFalse(h.parseUser(null));
	}

	@Test // isEvent: parameters wrapped in <entity>, each in CreateEventNameSpace; parseCreateEvent on MessageType
	public void eventCallAndParseCreateEvent() throws Exception {
		assertTrue(h.parseCreateEvent(call("CreateEvent", "<MessageType>success</MessageType>", true, "Event_Name", "N",
				"Event_Date", "D")));
		// In event calls the parameters move into an entity element in namespace T, and each
		// parameter takes namespace C.
		assertEquals("CreateEvent@" + T + "(entity@" + T + "(Event_Name@" + C + "(N)Event_Date@" + C + "(D)))", sent());
		assertFalse(h.parseCreateEvent(call("CreateEvent", "<MessageType>Error</MessageType>", true)));
		assertFalse(h.parseCreateEvent(null));
	}

	@Test // parseEvent: every field of each event, empty elements as "", no events as an empty list, null as null
	public void parseEvent() {
		// The second event uses self-closing elements, which parseEvent must read as empty
		// strings, not null.
		List<Event> ev = h.parseEvent(call("GetEvents", "<Event><Event_Date>2026-12-20T00:00:00</Event_Date>"
				+ "<Event_Name>N</Event_Name><Event_ArbName>AN</Event_ArbName><Event_Desc>D</Event_Desc>"
				+ "<Event_ArbDesc>AD</Event_ArbDesc><Location>a.png,b.png</Location></Event><Event><Event_Date/>"
				+ "<Event_Name>M</Event_Name><Event_ArbName/><Event_Desc/><Event_ArbDesc/><Location/></Event>", false));
		assertEquals(2, ev.size());
		Event e = ev.get(0), f = ev.get(1);
		assertArrayEquals(new String[] { "2026-12-20T00:00:00", "N", "AN", "D", "AD", "a.png,b.png" }, new String[] {
				e.getDate(), e.getNameEnglish(), e.getNameArabic(), e.getDescriptionEnglish(), e.getDescriptionArabic(),
				e.getImages() });
		assertArrayEquals(new String[] { "", "M", "", "", "", "" }, new String[] { f.getDate(), f.getNameEnglish(),
				f.getNameArabic(), f.getDescriptionEnglish(), f.getDescriptionArabic(), f.getImages() });
		// An empty Result still yields an object, which parseEvent turns into an empty list, while
		// a null object gives null.
		assertTrue(h.parseEvent(call("GetEvents", "", false)).isEmpty());
		assertNull(h.parseEvent(null));
	}

	@Test // a SOAP fault, a non-object result and a refused connection all give null
	public void failuresGiveNull() {
		// A 500 status with a SOAP Fault body must make getSoapRequest return null rather than
		// throw.
		status = 500;
		answer = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><s:Fault><faultcode>s:Client"
				+ "</faultcode><faultstring>bad</faultstring></s:Fault></s:Body></s:Envelope>";
		LinkedHashMap<String, String> p = new LinkedHashMap<String, String>();
		assertNull(h.getSoapRequest(T, "X", "http://127.0.0.1:" + srv.getAddress().getPort() + "/", T + "X", p, false));
		status = 200;
		// A Result holding only text is not a SoapObject, so the call gives null.
		assertNull(call("GetEvents", "text", false));
		// With the server stopped, the next connection is refused.
		srv.stop(0);
		assertNull(call("GetEvents", "<Event/>", false));
	}
}
