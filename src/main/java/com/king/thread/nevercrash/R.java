package com.king.thread.nevercrash;

public final class R {

    private R() {
    }

    public final static class string {
        public final static int app_name = 0x7f100039;
        private string() {
        }
    }
}
