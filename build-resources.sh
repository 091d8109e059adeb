#!/usr/bin/env bash
# Build step called by the pom (generate-sources): puts the AARs' classes on the class path,
# makes R.java for the app and every library with Debian's aapt, writes Robolectric's
# test_config.properties, and makes the stand-in server's certificate and trust store.
set -euo pipefail
target=$1
password=$2
ip=${3:-127.0.0.1}
base=$(cd "$(dirname "$0")" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

resdirs=()
packages=()
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && unzip -qo "$aar/classes.jar" )
    fi
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        resdirs+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${resdirs[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.fenvirio.selfcare
EOF

# The hosts file the tests use: every name in stubs/hosts on the stand-in server's address.
sed "s/^127\.0\.0\.1 /$ip /" "$base/stubs/hosts" > "$target/hosts"

# One self-signed certificate naming every host in stubs/hosts, for the stand-in server.
if [ ! -f "$target/stub-keystore.p12" ]; then
    san=$(awk '!/^#/ && NF>1 {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' "$base/stubs/hosts")
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=selfcare stand-in" -ext "SAN=$san,ip:127.0.0.1" \
        -keystore "$target/stub-keystore.p12" -storetype PKCS12 \
        -storepass "$password" -keypass "$password" >/dev/null 2>&1
    keytool -exportcert -alias stub -keystore "$target/stub-keystore.p12" -storepass "$password" \
        -file "$target/stub.cer" >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file "$target/stub.cer" \
        -keystore "$target/stub-truststore.p12" -storetype PKCS12 -storepass "$password" >/dev/null 2>&1
fi
