#!/bin/bash
# Run by Maven at generate-sources: aapt makes R (com.usdk.lib) and the resource APK, with the
# asset XML compiled to binary; Robolectric is pointed at both; gcc builds the speedup stand-in;
# the classes of androidx.test:monitor (an AAR) are taken out of the local repository ($1).
set -e
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/assets target/generated-sources/r target/native target/test-classes/com/android/tools
cp src/main/assets/* target/assets/
aapt package -f -M src/main/AndroidManifest.xml -S src/main/assets-src -I $FW -F target/asset-xml.apk
unzip -q -o -j target/asset-xml.apk 'res/xml/*' -d target/assets
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A target/assets -I $FW \
    --custom-package com.usdk.lib -J target/generated-sources/r -F target/speed.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/speed.ap_
android_custom_package=com.usdk.lib
PROPS
JDK=$(dirname "$(dirname "$(readlink -f "$(which javac)")")")
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" stubs/speedup.c -o target/native/libspeedup.so
unzip -q -o "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/monitor
