/*
 * Checks DomFeedParser against a JDK HttpServer on a free loopback port. The URL-only constructor
 * fetches by GET; the constructor with name-value pairs posts them form-encoded at once. parse
 * turns each sso element into a Message. The DOS reply holds two entries: one with every field and
 * padded usuario text, one with only usuario and credito.
 */
package com.dalnovex;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DomFeedParserTest {
	/**
	 * " ana " expects the parser to trim text, and address is read back through getWallet.
	 */
	static final String DOS = "<respuesta><sso><usuario> ana </usuario><error>0</error><matricula>M1</matricula>"
			+ "<credito>100</credito><numero>7</numero><version>2</version><address>w1</address></sso>"
			+ "<sso><usuario>bob</usuario><credito>5</credito></sso></respuesta>";

	HttpServer servidor;
	/**
	 * Method and body of the last request the handler saw.
	 */
	String metodo;
	String cuerpo;

	// A local server that answers every request with this text
	String servir(String respuesta) throws Exception {
		// Port 0 lets the system pick a free port, and the "/" context also serves /feed.
		servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/", h -> {
			metodo = h.getRequestMethod();
			cuerpo = new String(h.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] datos = respuesta.getBytes(StandardCharsets.UTF_8);
			// The exact length is declared, so the client reads a body of fixed size.
			h.sendResponseHeaders(200, datos.length);
			try (OutputStream o = h.getResponseBody()) {
				o.write(datos);
			}
		});
		servidor.start();
		return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/feed";
	}

	@After
	public void parar() {
		if (servidor != null) servidor.stop(0);
	}

	void comprobarDos(List<Message> mensajes) {
		assertEquals(2, mensajes.size());
		Message a = mensajes.get(0);
		assertEquals("ana", a.getUsuario());
		assertEquals("0", a.getError());
		assertEquals("M1", a.getMatricula());
		assertEquals("100", a.getCredito());
		assertEquals("7", a.getNumero());
		assertEquals("2", a.getVersion());
		assertEquals("w1", a.getWallet());
		assertEquals("bob", mensajes.get(1).getUsuario());
		assertEquals("5", mensajes.get(1).getCredito());
	}

	@Test
	public void porGet() throws Exception {
		comprobarDos(new DomFeedParser(servir(DOS)).parse());
		assertEquals("GET", metodo);
	}

	@Test
	public void porPost() throws Exception {
		List<NameValuePair> parametros = Arrays.<NameValuePair>asList(new BasicNameValuePair("usuario", "ana"), new BasicNameValuePair("clave", "x y"));
		DomFeedParser parser = new DomFeedParser(servir(DOS), parametros);
		// The POST is sent when the parser is made
		assertEquals("POST", metodo);
		// Form encoding turns the space into "+".
		assertEquals("usuario=ana&clave=x+y", cuerpo);
		comprobarDos(parser.parse());
	}

	@Test
	public void errores() throws Exception {
		try {
			new DomFeedParser("no es una url");
			fail();
		} catch (RuntimeException esperada) {
		}
		// Truncated XML makes parse return null instead of throwing.
		assertNull(new DomFeedParser(servir("<respuesta><sso>")).parse());
		// servir replaces the server field, so this first server is stopped here; @After stops
		// only the last one.
		parar();

		List<Message> vacio = new DomFeedParser(servir("<r><sso><usuario/><credito>9</credito></sso></r>")).parse();
		assertEquals("", vacio.get(0).getUsuario());
		assertEquals("9", vacio.get(0).getCredito());

		int libre;
		// Binding and then closing a socket yields a port with nothing listening, so the POST
		// constructor's connection fails.
		try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
			libre = s.getLocalPort();
		}
		try {
			new DomFeedParser("http://127.0.0.1:" + libre + "/feed", Arrays.<NameValuePair>asList());
			fail();
		} catch (RuntimeException esperada) {
		}
	}
}
