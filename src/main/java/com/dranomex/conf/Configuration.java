/*
 * Wraps a single java.util.Properties table with typed getters and setters, plus a class loader
 * for resolving classes by name. loadProperties merges files into that table, with later files
 * overriding earlier keys. getConf lazily builds one shared instance from every file in conf/.
 */
package com.dranomex.conf;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class Configuration
{

  public static final String CONFIGURATION_PATH = "conf/";
  private ClassLoader classLoader;
  static Configuration configuration;
  private Properties properties;

  public Configuration()
  {
    // The thread's context loader is preferred, with this class's own loader as the fallback when
    // none is set.
    this.classLoader = Thread.currentThread().getContextClassLoader();
    if (this.classLoader == null)
      this.classLoader = Configuration.class.getClassLoader();
    this.properties = new Properties();
  }

  public Configuration(String propFile)
  {
    this.classLoader = Thread.currentThread().getContextClassLoader();
    if (this.classLoader == null)
    {
      this.classLoader = Configuration.class.getClassLoader();
    }
    this.properties = new Properties();
    loadProperties(propFile);
  }

  public Class<?> getClassByName(String name)
    throws ClassNotFoundException
  {
    // The class is initialized as it is loaded, through the loader chosen in the constructor.
    return Class.forName(name, true, this.classLoader);
  }

  public void loadProperties(String propFile)
  {
    loadProperties(new File(propFile));
  }

  public void loadProperties(File file)
  {
    // A missing or unreadable file only prints a message and is never thrown to the caller.
    try (BufferedInputStream inStream = new BufferedInputStream(new FileInputStream(file)))
    {
      this.properties.load(inStream);
    } catch (Exception e) {
      System.out.println("cannot load properties: " + file + ", " + e.getMessage());
    }
  }

  public String getProperty(String key)
  {
    return this.properties.getProperty(key);
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    String prop = this.properties.getProperty(key);

    if (prop != null)
    {
      // Any value other than "true", ignoring case, gives false rather than the default.
      return Boolean.parseBoolean(prop);
    }
    return defaultValue;
  }

  public void setInt(String key, int value)
  {
    setProperty(key, Integer.toString(value));
  }

  public int getInt(String key, int defaultValue)
  {
    try
    {
      // A missing key makes parseInt(null) throw NumberFormatException, so absent and non-numeric
      // values both return the default; "12x" gives defaultValue.
      return Integer.parseInt(this.properties.getProperty(key)); } catch (NumberFormatException nfe) {
    }
    return defaultValue;
  }

  public int getInt(String key)
  {
    try
    {
      // Absent or non-numeric values give 0.
      return Integer.parseInt(this.properties.getProperty(key)); } catch (NumberFormatException nfe) {
    }
    return 0;
  }

  public void setLong(String key, long value)
  {
    setProperty(key, Long.toString(value));
  }

  public long getLong(String key, long defaultValue)
  {
    try
    {
      return Long.parseLong(this.properties.getProperty(key)); } catch (NumberFormatException nfe) {
    }
    return defaultValue;
  }

  public String getProperty(String key, String defaultValue)
  {
    return this.properties.getProperty(key, defaultValue);
  }

  public void setProperty(String key, String value)
  {
    this.properties.setProperty(key, value);
  }

  /**
   * Synchronized so only one instance is built under concurrent calls. The first call loads every
   * entry of conf/, relative to the working directory, in listFiles order, which is not fixed, so
   * duplicate keys across files may resolve either way; subdirectories fail to load and are only
   * reported. A missing or empty directory gives an empty configuration.
   */
  public static synchronized Configuration getConf()
  {
    if (configuration == null)
    {
      configuration = new Configuration();
      File file = new File(CONFIGURATION_PATH);

      File[] files = file.listFiles();
      if ((files != null) && (files.length > 0))
      {
        for (File f : files)
        {
          configuration.loadProperties(f);
        }
      }
    }
    return configuration;
  }
}
