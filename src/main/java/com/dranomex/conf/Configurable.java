/*
 * Lets an object hold a Configuration that callers read or replace.
 */
package com.dranomex.conf;

public interface Configurable
{
  public Configuration getConf();
  
  public void setConf(Configuration conf);
}
