/*
 * Wraps the socket factory of a TLSv1.2 SSLContext and passes every call on to it. Each socket it
 * creates goes through enableTLSV12, which sets the enabled protocol list to TLSv1.2 alone. Cipher
 * suite queries go straight to the wrapped factory.
 */
package com.sylelix.epodroznik.onboard.webService.tls1_2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Java TLS v1.2 factory: below API 20 TLS v1.2 is supported but not enabled, so every socket
 * made here enables it.
 */
public class JavaTLSV12SocketFactory extends SSLSocketFactory
{
  /**
   * The only protocol set on each socket; older protocols are switched off by leaving them out of
   * this list.
   */
  private static final String[] TLS_V12 = {"TLSv1.2"};

  private final SSLSocketFactory delegate;

  public JavaTLSV12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException
  {
    SSLContext context = SSLContext.getInstance("TLSv1.2");
    // Null key managers, trust managers and random source make the context use the platform
    // defaults.
    context.init(null, null, null);
    delegate = context.getSocketFactory();
  }

  private Socket enableTLSV12(Socket socket)
  {
    // The instanceof check returns any socket that is not an SSLSocket unchanged.
    if (socket instanceof SSLSocket)
    {
      ((SSLSocket) socket).setEnabledProtocols(TLS_V12);
    }
    return socket;
  }

  @Override
  public String[] getDefaultCipherSuites()
  {
    return delegate.getDefaultCipherSuites();
  }

  @Override
  public String[] getSupportedCipherSuites()
  {
    return delegate.getSupportedCipherSuites();
  }

  @Override
  public Socket createSocket() throws IOException
  {
    return enableTLSV12(delegate.createSocket());
  }

  @Override
  public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException
  {
    // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
    // socket also closes the socket underneath.
    return enableTLSV12(delegate.createSocket(socket, host, port, autoClose));
  }

  @Override
  public Socket createSocket(String host, int port) throws IOException
  {
    return enableTLSV12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException
  {
    return enableTLSV12(delegate.createSocket(host, port, localHost, localPort));
  }

  @Override
  public Socket createSocket(InetAddress host, int port) throws IOException
  {
    return enableTLSV12(delegate.createSocket(host, port));
  }

  @Override
  public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException
  {
    return enableTLSV12(delegate.createSocket(address, port, localAddress, localPort));
  }
}
