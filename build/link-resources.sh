#!/usr/bin/env bash
# Called by Maven in generate-sources: unpacks every AAR that target/aars holds, puts its classes
# into target/classes, links the app's res with every AAR's res through Debian's aapt into R and
# the resource apk, and tells Robolectric where that apk and the manifest are.
set -euo pipefail
top=$PWD
mkdir -p target/classes/com/android/tools target/generated-sources/r
res="" packages=""
for dir in target/aars/*/; do
    name=$(basename "$dir")
    (cd "$dir" && unzip -qo "$name.aar")
    for jar in "$dir"classes.jar "$dir"libs/*.jar; do
        [ -f "$jar" ] && (cd target/classes && unzip -qo "$top/$jar" -x 'META-INF/*')
    done
    if [ -d "$dir/res" ]; then
        # Debian's aapt (v1) reads no <id name="x"/>
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $dir/res"
        packages="$packages$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"):"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${packages}com.ixmeto.sdk"
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.jallavel.teso_living
PROPS
