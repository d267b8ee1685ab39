/*
 * Pairs each setting's property name (_KEY) with the value to use when it is absent (_DEFAULT), in
 * the types that Configuration's getInt, getBoolean and getProperty take.
 */
package com.dranomex.conf;

public class ConfigurationKeys
{

  /**
   * dfs.* settings; the code gives no unit for these numbers.
   */
  public static final String DFS_META_SERVICE_HANDLER_COUNT_KEY = "dfs.meta.service.handler.count";
  public static final int DFS_META_SERVICE_HANDLER_COUNT_DEFAULT = 10;
  public static final String DFS_META_LOCK_LIMIT_KEY = "dfs.meta.lock.limit";
  public static final int DFS_META_LOCK_LIMIT_DEFAULT = 86400;
  public static final String DFS_BACK_NUMBE_KEY = "dfs.back.number";
  public static final int DFS_BACK_NUMBE_DEFAULT = 1;
  public static final String DFS_CLIENT_RENEW_INTERVAL_KEY = "dfs.client.renew.interval";
  public static final int DFS_CLIENT_RENEW_INTERVAL_DEFAULT = 3000;
  /**
   * Database keys have no prefix, unlike the rest, so any file under conf/ defining url, username
   * or password sets them for the shared Configuration.
   */
  public static final String DB_TYPE_KEY = "metaServer.dbType";
  public static final int DB_TYPE_DEFAULT = 1;
  public static final String DB_URL_KEY = "url";
  /**
   * An empty-string default means getProperty returns "" rather than null when the key is unset.
   */
  public static final String DB_URL_DEFAULT = "";
  public static final String DB_USER_KEY = "username";
  public static final String DB_USER_DEFAULT = "";
  public static final String DB_PASSWORD_KEY = "password";
  public static final String DB_PASSWORD_DEFAULT = "123456";
  public static final String DB_DRIVER_CLASS_NAME_KEY = "driverClassName";
  public static final String DB_DRIVER_CLASS_NAME_DEFAULT = "dm.jdbc.driver.DmDriver";
  public static final String DB_WAIT_TIME_KEY = "waitTime";
  public static final int DB_WAIT_TIME_DEFAULT = 0;
  public static final String DB_TIME_OUT_KEY = "timeoutValue";
  public static final int DB_TIME_OUT_DEFAULT = 60000;
  /**
   * Connection pool bounds; the defaults keep the minimum of 5 below the maximum of 100.
   */
  public static final String DB_MIN_CONNECTION__KEY = "minConnection";
  public static final int DB_MIN_CONNECTION__DEFAULT = 5;
  public static final String DB_MAX_CONNECTION_KEY = "maxConnection";
  public static final int DB_MAX_CONNECTION___DEFAULT = 100;
  public static final String DB_LOGIN_TIME_OUT__KEY = "loginTimeout";
  public static final int DB_LOGIN_TIME_OUT__DEFAULT = 86400;
  /**
   * ipc.client.* settings.
   */
  public static final String IPC_CLIENT_CONNECTION_MAXIDLETIME_KEY = "ipc.client.connection.maxidletime";
  public static final int IPC_CLIENT_CONNECTION_MAXIDLETIME_DEFAULT = 10000;
  public static final String IPC_CLIENT_IDLETHRESHOLD_KEY = "ipc.client.idlethreshold";
  public static final int IPC_CLIENT_IDLETHRESHOLD_DEFAULT = 4000;
  public static final String IPC_CLIENT_KILL_MAX_KEY = "ipc.client.kill.max";
  public static final int IPC_CLIENT_KILL_MAX_DEFAULT = 10;
  /**
   * The key string ends in "on.timeouts", not the constant's SOCKET wording, so property files
   * must use the string as shown.
   */
  public static final String IPC_CLIENT_CONNECT_MAX_RETRIES_ON_SOCKET_TIMEOUTS_KEY = "ipc.client.connect.max.retries.on.timeouts";
  public static final int IPC_CLIENT_CONNECT_MAX_RETRIES_ON_SOCKET_TIMEOUTS_DEFAULT = 45;
  public static final String IPC_PING_INTERVAL_KEY = "ipc.ping.interval";
  public static final int IPC_PING_INTERVAL_DEFAULT = 60000;
  public static final String IPC_CLIENT_PING_KEY = "ipc.client.ping";
  /**
   * Boolean defaults are meant for getBoolean, where any value other than "true" reads as false.
   */
  public static final boolean IPC_CLIENT_PING_DEFAULT = true;
  public static final String IPC_CLIENT_CONNECT_TIMEOUT_KEY = "ipc.client.connect.timeout";
  public static final int IPC_CLIENT_CONNECT_TIMEOUT_DEFAULT = 20000;
  public static final String IPC_CLIENT_TCPNODELAY_KEY = "ipc.client.tcpnodelay";
  public static final boolean IPC_CLIENT_TCPNODELAY_DEFAULT = false;
  /**
   * ipc.server.* settings.
   */
  public static final String IPC_SERVER_HANDLER_QUEUE_SIZE_KEY = "ipc.server.handler.queue.size";
  public static final int IPC_SERVER_HANDLER_QUEUE_SIZE_DEFAULT = 100;
  public static final String IPC_SERVER_RPC_READ_THREADS_KEY = "ipc.server.read.threadpool.size";
  public static final int IPC_SERVER_RPC_READ_THREADS_DEFAULT = 1;
  public static final String IPC_SERVER_TCPNODELAY_KEY = "ipc.server.tcpnodelay";
  public static final boolean IPC_SERVER_TCPNODELAY_DEFAULT = false;
  public static final String IPC_SERVER_RPC_MAX_RESPONSE_SIZE_KEY = "ipc.server.max.response.size";
  /**
   * 1048576 is 1024 × 1024.
   */
  public static final int IPC_SERVER_RPC_MAX_RESPONSE_SIZE_DEFAULT = 1048576;
}
