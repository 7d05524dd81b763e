// Stand-in for the IronSource mediation SDK: not served here; plain replacement that plays ads locally.
package com.ironsource.mediationsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class IronSourceSegment {
    private final Map<String, String> customs = new LinkedHashMap<>();

    public void setAge(int age) { }
    public void setGender(String gender) { }
    public void setLevel(int level) { }
    public void setIsPaying(boolean isPaying) { }
    public void setIAPTotal(double iapTotal) { }
    public void setUserCreationDate(long date) { }
    public void setCustom(String key, String value) { customs.put(key, value); }

    public Map<String, String> getCustoms() { return customs; }
}
