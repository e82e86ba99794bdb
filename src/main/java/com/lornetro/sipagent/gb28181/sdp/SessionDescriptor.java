package com.lornetro.sipagent.gb28181.sdp;

import java.util.Vector;

/**
 * A parsed SDP body. The connection is the session-level c= line, else the first one of a media
 * block; a missing y= line gives an SSRC with an empty value.
 */
public class SessionDescriptor {
    private OriginField origin;
    private SdpField sessionName;
    private ConnectionField connection;
    private SdpField ssrc = new SdpField('y', "");
    private final Vector<MediaDescriptor> mediaDescriptors = new Vector<>();

    public SessionDescriptor(String sdp) {
        for (String line : sdp.split("\r?\n")) {
            if (line.length() < 2 || line.charAt(1) != '=') {
                continue;
            }
            String value = line.substring(2).trim();
            switch (line.charAt(0)) {
                case 'o':
                    origin = new OriginField(value);
                    break;
                case 's':
                    sessionName = new SdpField('s', value);
                    break;
                case 'c':
                    if (connection == null) {
                        connection = new ConnectionField(value);
                    }
                    break;
                case 'y':
                    ssrc = new SdpField('y', value);
                    break;
                case 'm':
                    mediaDescriptors.add(new MediaDescriptor(new MediaField(value)));
                    break;
                default:
                    break;
            }
        }
    }

    public OriginField getOrigin() {
        return origin;
    }

    public SdpField getSessionName() {
        return sessionName;
    }

    public ConnectionField getConnection() {
        return connection;
    }

    public SdpField getSsrc() {
        return ssrc;
    }

    public Vector<MediaDescriptor> getMediaDescriptors() {
        return mediaDescriptors;
    }
}
