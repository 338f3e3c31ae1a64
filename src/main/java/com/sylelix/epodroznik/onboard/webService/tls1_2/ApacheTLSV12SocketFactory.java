/*
 * Adapts a socket factory to Apache HttpClient's SSLSocketFactory type so Apache connection code
 * can accept it. Both createSocket overrides forward to one JavaTLSV12SocketFactory, built in the
 * constructor, so these sockets come from that factory rather than from the Apache base class.
 */
package com.sylelix.epodroznik.onboard.webService.tls1_2;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Apache compatible TLS v1.2 factory
 */
public class ApacheTLSV12SocketFactory extends SSLSocketFactory
{
  private JavaTLSV12SocketFactory factory;

  public ApacheTLSV12SocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
  {
    // The base constructor must run first and is given a null KeyStore; the two createSocket
    // overrides below do not use anything it sets up.
    super((KeyStore) null);
    factory = new JavaTLSV12SocketFactory();
  }

  @Override
  public Socket createSocket() throws IOException
  {
    return factory.createSocket();
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
  {
    // Layered variant that works over an already open socket for host and port, passing autoClose
    // through unchanged.
    return factory.createSocket(socket, host, port, autoClose);
  }
}
