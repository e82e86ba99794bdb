package com.lornetro.sipagent.gb28181.sip.header;

/**
 * A header whose value ends in ";name=value" parameters. Parameters start after the closing '>'
 * of a name-address, so a ';' inside the URL is not taken for one.
 */
public class ParametricHeader extends Header {

    public ParametricHeader(String name, String value) {
        super(name, value);
    }

    private int paramsStart() {
        int gt = value.indexOf('>');
        int semi = value.indexOf(';', gt < 0 ? 0 : gt);
        return semi < 0 ? value.length() : semi;
    }

    /** Value of the parameter, "" for a parameter without '=', null when absent. */
    public String getParameter(String param) {
        for (String p : value.substring(paramsStart()).split(";")) {
            String[] kv = p.trim().split("=", 2);
            if (kv[0].equalsIgnoreCase(param)) {
                return kv.length > 1 ? kv[1].trim() : "";
            }
        }
        return null;
    }

    public void removeParameter(String param) {
        int start = paramsStart();
        StringBuilder sb = new StringBuilder(value.substring(0, start));
        for (String p : value.substring(start).split(";")) {
            if (!p.trim().isEmpty() && !p.trim().split("=", 2)[0].equalsIgnoreCase(param)) {
                sb.append(';').append(p.trim());
            }
        }
        value = sb.toString();
    }
}
