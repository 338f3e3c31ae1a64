/*
 * Takes the connection manager DefaultHttpClient would build and registers an https scheme on port
 * 443 that uses ApacheTLSV12SocketFactory.
 */
package com.sylelix.epodroznik.onboard.webService.tls1_2;

import java.security.GeneralSecurityException;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Apache client whose https scheme (port 443) uses TLS v1.2; used below API 21.
 */
public class TSLV2HttpClient extends DefaultHttpClient
{
  @Override
  protected ClientConnectionManager createClientConnectionManager()
  {
    ClientConnectionManager manager = super.createClientConnectionManager();
    try
    {
      manager.getSchemeRegistry().register(new Scheme("https", new ApacheTLSV12SocketFactory(), 443));
    }
    catch (GeneralSecurityException e)
    {
      // A failure to set up the TLS factory becomes an unchecked exception, because the overridden
      // method cannot throw checked ones.
      throw new IllegalStateException(e);
    }
    return manager;
  }
}
