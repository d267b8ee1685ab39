package com.dranomex.conf;

public abstract interface Configurable
{
  public abstract Configuration getConf();
  
  public abstract void setConf(Configuration conf);
}
