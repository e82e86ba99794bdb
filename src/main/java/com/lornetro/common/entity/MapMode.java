/*
 * Lists map sources, each with an isNotEx flag that Point.transform reads; GOOGLE and TYJW have it
 * true, GAODE and SUPER false.
 */
package com.lornetro.common.entity;

public enum MapMode {

        GAODE(false),
        SUPER(false),
        GOOGLE(true),
        TYJW(true),
        ;

        private boolean isNotEx;

        MapMode(boolean isNotEx){
            this.isNotEx = isNotEx;
        }

        public boolean isNotEx() {
            return isNotEx;
        }

        /**
         * Enum constants are single shared instances, so this changes the flag for every user of
         * that constant.
         */
        public void setNotEx(boolean notEx) {
            isNotEx = notEx;
        }

}
