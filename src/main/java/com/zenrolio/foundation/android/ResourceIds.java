package com.zenrolio.foundation.android;

public final class ResourceIds {
  /**
   * Hard-coded ids; valid only while the built resources keep these values.
   */
  public static final int RESOURCE_ID_1 = 2131623977;
  public static final int RESOURCE_ID_2 = 2131624037;
  public static final int RESOURCE_ID_3 = 2131624175;
}
