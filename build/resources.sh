#!/usr/bin/env bash
# Makes R with Debian's aapt.
#   $1 = build/app/target, $2 = the AARs unpacked by build/android-libs. Called by build/app/pom.xml.
# - src/main/res and every AAR's res -> R for the app's packages and each AAR's package (target/generated-sources/r),
#   and the binary resources target/resources.ap_ that Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
out=$(cd "$1" && pwd)
aars=$(cd "$2" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
app_packages="com.lornetro.common com.lornetro.box com.lornetro.hangar com.lornetro.msdkv4 com.lornetro.libv3 com.yz.base"


mkdir -p "$out/lib-res"
res_args=(-S src/main/res)
packages=$app_packages
for dir in $(find "$aars" -mindepth 1 -maxdepth 1 -type d | sort); do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages="$packages $package"
    [ -d "$dir/res" ] || continue
    # aapt 1 reads no <id> tag and takes a format on an android: attribute for a new definition,
    res="$out/lib-res/$(basename "$dir")"
    if [ ! -d "$res" ]; then
        cp -r "$dir/res" "$res"
        find "$res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        # nor an @id/ that a later view of the same layout declares
        find "$res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    res_args+=(-S "$res")
done

rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    -J "$out/generated-sources/r" --extra-packages "$(echo $packages | tr ' ' ':')" \
    -F "$out/resources.ap_"
# aapt -A refuses the assets' Chinese names, so jar adds them (names flagged UTF-8).
jar -u -0 -f "$out/resources.ap_" -C src/main assets
# the city picker stand-in's region data (stubs/java/com/lljjcoder)
jar -u -0 -f "$out/resources.ap_" -C stubs assets

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.lornetro.yusky
PROPS
