// Stand-in for the IronSource mediation SDK: not served here; plain replacement that plays ads locally.
package com.ironsource.mediationsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class IronSourceSegment {
    private int age, level;
    private String gender;
    private boolean isPaying;
    private double iapTotal;
    private long userCreationDate;
    private final Map<String, String> customs = new LinkedHashMap<>();

    public void setAge(int age) { this.age = age; }
    public void setGender(String gender) { this.gender = gender; }
    public void setLevel(int level) { this.level = level; }
    public void setIsPaying(boolean isPaying) { this.isPaying = isPaying; }
    public void setIAPTotal(double iapTotal) { this.iapTotal = iapTotal; }
    public void setUserCreationDate(long date) { this.userCreationDate = date; }
    public void setCustom(String key, String value) { customs.put(key, value); }

    public int getAge() { return age; }
    public Map<String, String> getCustoms() { return customs; }
}
