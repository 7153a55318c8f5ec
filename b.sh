set -e
F=/usr/share/android-framework-res/framework-res.apk
type aapt>/dev/null&&[ -f $F ]||{ apt-get update;apt-get install -y aapt android-framework-res unzip;}
cd target
P=com.daghfjahfa.demo S=
for a in dependency/*.aar;do
d=${a%.aar}
unzip -qo $a -d $d
unzip -qo $d/classes.jar -d classes
[ -d $d/res ]&&S="$S -S $d/res"
P=$P:`grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml`
done
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I $F -J classes -F r.apk --extra-packages $P
javac `find classes -name R.java`
T=test-classes/com/android/tools
mkdir -p $T
echo android_resource_apk=$PWD/r.apk>$T/test_config.properties
