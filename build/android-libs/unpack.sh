#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied to target/aar-files:
# res/ and AndroidManifest.xml to target/aars/NAME (for aapt), classes.jar and libs/*.jar into target/classes.
# Then jetifies ARouter (build/jetify.py).
set -eu
cd "$1"
mkdir -p aars classes
for aar in aar-files/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d classes; fi
    done
done
# ARouter names support-library classes (Fragment, ActivityCompat, ...); the app is AndroidX (Jetifier's rewrite)
python3 "$(dirname "$0")/../jetify.py" classes/com/alibaba/android/arouter processor/arouter-compiler.jar
