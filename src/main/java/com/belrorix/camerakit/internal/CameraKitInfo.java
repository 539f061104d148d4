/*
 * Immutable value object holding a session id, user agent, API token, app vendor id and timestamp,
 * with value-based equality. The constructor checks only apiToken for null and stores every other
 * argument as given. equals, hashCode and toString each read all five fields, so adding a field
 * means updating all three together.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitInfo
  extends BaseInfo
{
  public final String apiToken;
  public final String appVendorId;
  public final String sessionId;
  public final long timestamp;
  public final String userAgent;
  
  public CameraKitInfo(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    super();
    // Only apiToken goes through the null check; the four other arguments are assigned without any
    // check.
    Preconditions2.checkParameterNotNull(paramString3, "apiToken");
    this.sessionId = paramString1;
    this.userAgent = paramString2;
    this.apiToken = paramString3;
    this.appVendorId = paramString4;
    this.timestamp = paramLong;
  }
  
  @Override
  public final boolean equals(Object paramObject)
  {
    if (this == paramObject) {
      return true;
    }
    if (!(paramObject instanceof CameraKitInfo)) {
      return false;
    }
    paramObject = (CameraKitInfo)paramObject;
    // Each string pair goes through Preconditions2.areEqual, the first mismatch returns false, and
    // the timestamp is compared last with ==.
    if (!Preconditions2.areEqual(this.sessionId, ((CameraKitInfo)paramObject).sessionId)) {
      return false;
    }
    if (!Preconditions2.areEqual(this.userAgent, ((CameraKitInfo)paramObject).userAgent)) {
      return false;
    }
    if (!Preconditions2.areEqual(this.apiToken, ((CameraKitInfo)paramObject).apiToken)) {
      return false;
    }
    if (!Preconditions2.areEqual(this.appVendorId, ((CameraKitInfo)paramObject).appVendorId)) {
      return false;
    }
    return this.timestamp == ((CameraKitInfo)paramObject).timestamp;
  }
  
  @Override
  public final long getTimestamp()
  {
    return this.timestamp;
  }
  
  @Override
  public final int hashCode()
  {
    // Standard 31-multiplier fold: for fields a to e the result is (((a*31+b)*31+c)*31+d)*31+e,
    // where d is 0 when appVendorId is null and e is Long.hashCode of the timestamp.
    int j = ((this.sessionId.hashCode() * 31 + this.userAgent.hashCode()) * 31 + this.apiToken.hashCode()) * 31;
    String str = this.appVendorId;
    int i;
    if (str == null) {
      i = 0;
    } else {
      i = str.hashCode();
    }
    long l = this.timestamp;
    return (j + i) * 31 + Long.hashCode(l);
  }
  
  @Override
  public final String toString()
  {
    StringBuilder localStringBuilder = new StringBuilder("CameraKitInfo(sessionId=");
    localStringBuilder.append(this.sessionId);
    localStringBuilder.append(", userAgent=");
    localStringBuilder.append(this.userAgent);
    localStringBuilder.append(", apiToken=");
    localStringBuilder.append(this.apiToken);
    localStringBuilder.append(", appVendorId=");
    localStringBuilder.append(this.appVendorId);
    localStringBuilder.append(", timestamp=");
    // appendLongWithChar appends the timestamp and the closing ')' and returns the finished
    // string, ending for example in ", timestamp=42)".
    return TextFormatUtils.appendLongWithChar(localStringBuilder, this.timestamp, ')');
  }
}
