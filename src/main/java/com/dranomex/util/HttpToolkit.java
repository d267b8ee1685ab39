/*
 * Sends simple HTTP GET and POST requests and returns the whole response body as one string, and
 * main uses them to fetch a node list. Both methods use a 3 s connect timeout and a 5 s read
 * timeout, fall back to UTF-8 when no charset is given, and return the literal "timeout" on a
 * socket timeout. main first asks the server for a random key and uses it to encrypt the
 * serialized client info through AES128. It then posts that info URL-safe Base64 encoded and
 * decodes the reply into a list of addresses.
 */
package com.dranomex.util;

import com.dranomex.packet.Packet;
import com.dranomex.sdk.ClientInfo;

import org.apache.commons.codec.binary.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class HttpToolkit {
	/**
	 * GET请求
	 * @param charset 编码
	 */
	public static String get(String url, String charset) {
        BufferedReader in = null;
        StringBuilder result = new StringBuilder();
        try {  
            URL realUrl = new URL(url);
            URLConnection connection = realUrl.openConnection();
            connection.setConnectTimeout(3000);  
            connection.setReadTimeout(5000);  
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            connection.connect();
            if(charset == null) charset = "UTF-8";
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
            String line;
            // readLine drops line terminators, so a multi-line body comes back joined with no
            // separators.
            while((line = in.readLine()) != null)
                result.append(line);
        } 
        catch (SocketTimeoutException e) {
        	System.out.println("发送 Get请求出现异常！" + e);
        	// This catch has to come before the general Exception catch because it is a subclass.
        	// Other failures fall through and return whatever was read, often an empty string.
        	return "timeout";
        } 
        catch (Exception e) {
        	System.err.println("发送GET请求出现异常！" + e);
        } finally {
            if(in != null) {
                try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        }
        return result.toString();
    }
	
	/**
     * 发送POST请求
     * @param charset 编码
     * @return 响应的数据
     */
    public static String post(String url, String params, String charset) {
        PrintWriter out = null;
        BufferedReader in = null;
        StringBuilder result = new StringBuilder();  
        try {  
            URL realUrl = new URL(url);  
            URLConnection conn = realUrl.openConnection();  
            conn.setRequestProperty("accept", "*/*");  
            conn.setRequestProperty("connection", "Keep-Alive");  
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");  
            // Output must be enabled before getOutputStream, and the parameters are flushed before
            // getInputStream so that the body is sent before the response is read.
            conn.setDoOutput(true);  
            conn.setDoInput(true);  
            conn.setConnectTimeout(3000);  
            conn.setReadTimeout(5000);
            // PrintWriter encodes params with the platform default charset, and charset applies
            // only to decoding the response.
            out = new PrintWriter(conn.getOutputStream());    
            out.print(params);  
            out.flush();  
            if(charset == null) charset = "UTF-8";
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));  
            String line;  
            while ((line = in.readLine()) != null)   
                result.append(line);  
        } 
        catch(SocketTimeoutException e) {
        	System.out.println("发送 POST 请求出现异常！" + e);
        	return "timeout";
        } 
        catch (Exception e) {  
            System.out.println("发送 POST 请求出现异常！" + e);    
            e.printStackTrace();  
        } 
        finally {  
            try{  
                if(out != null)  
                    out.close();  
                if(in != null)  
                    in.close();  
            }  
            catch (IOException ex) {  
                ex.printStackTrace();  
            }  
        }  
        return result.toString();
    }
    
    public static void main(String[] args) throws Exception {
		// The server's reply to SAY_HELLO becomes the AES password, so the encryption below
		// matches only if the server derives its key from the same string.
		String keyRand = HttpToolkit.get("http://localhost/listserver.do?action=SAY_HELLO&CLIENT_ID=111111", "UTF-8");
		System.out.println("randKey=" + keyRand);
		
		ByteArrayOutputStream bis = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bis);
		ClientInfo client = new ClientInfo("111111", "CLIENT_SECRET_PLACEHOLDER");
		ClientInfo.writeClientInfo(dos, client);
		byte[] bytes = bis.toByteArray();
		bytes = AES128.encrypt(bytes, keyRand);
		System.out.println("bytes.length=" + bytes.length);
		
		StringBuilder sb = new StringBuilder();
		sb.append("action=GET_NODES");
		sb.append("&CLIENT_ID=");
		sb.append(client.getId());
		sb.append("&ENCRYPT_INFO=");
		// URL-safe Base64 leaves out '+' and '/', so the value can sit in the form body without
		// escaping.
		String info = Base64.encodeBase64URLSafeString(bytes);
		System.out.println(info);
		sb.append(info);
		
		String encodeBytes = HttpToolkit.post("http://localhost/listserver.do", sb.toString(), "UTF-8");
		// Any reply that does not start with ERROR is treated as Base64 data.
		if(!encodeBytes.startsWith("ERROR")) {
			bytes = Base64.decodeBase64(encodeBytes);
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes));
			// The reply holds three byte blocks, each prefixed with an int length, then an int
			// count of entries, each of which is a short type followed by an address read by
			// Packet.readAddress.
			byte[] encryptAddress = new byte[dis.readInt()];
			dis.read(encryptAddress);
			byte[] encryptKeyRand = new byte[dis.readInt()];
			dis.read(encryptKeyRand);
			byte[] encryptClientInfo = new byte[dis.readInt()];
			dis.read(encryptClientInfo);
			
			int count = dis.readInt();
			List<InetSocketAddress> nodes = new ArrayList<InetSocketAddress>();
			InetSocketAddress highSecurityNode = null;
			for(int i=0; i<count; i++) {
				short type = dis.readShort();
				InetSocketAddress addr = Packet.readAddress(dis);
				// Type 2 marks the high-security node, and only the last one seen is kept. Type 3
				// entries are collected as ordinary nodes, and entries of other types are read and
				// discarded.
				if(type == 2)
					highSecurityNode = addr;
				else if(type == 3)
					nodes.add(addr);
			}
			System.out.println("nodes: " + nodes);
			System.out.println("highSecurityNode: " + highSecurityNode);
		}
		else System.out.println(encodeBytes);
	}
}
