# Run by Maven: unpacks libs.txt's AARs and jars into target/classes; makes R with aapt.
set -e
cd target
mkdir -p lib classes r
while read g v names; do
  for n in $names; do
    a=${n%.jar}; t=aar; [ $a = $n ] || t=jar; d=lib/$a
    if [ ! -d $d ]; then
      mvn -q dependency:copy -Dartifact=$g:$a:$v:$t -Dmdep.stripVersion -DoutputDirectory=$PWD/lib
      unzip -qo $d.$t -d $d
      unzip -qo $d/classes.jar -d classes 2>/dev/null || unzip -qo $d.jar -d classes
      [ -d $d/res ] && find $d/res -name '*.xml' | xargs -r sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d'
    fi
    [ -d $d/res ] && S="$S -S $d/res"
    [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  done
done < ../libs.txt
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $S -J r -F resources.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find r -name R.java)
