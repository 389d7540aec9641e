#!/bin/bash
# Starts the stand-in API server and the stand-in TV from stubs/, then opens MainActivity under
# Robolectric (the app's host here): StartExample prints the screen's texts and saves
# target/screen-main.png.
set -e
cd "$(dirname "$0")"
mvn -q clean test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
CP=target/test-classes:target/classes:$(cat target/cp.txt)
java -cp "$CP" stub.ApiServer 8765 & API=$!
java -cp "$CP" stub.TvStandIn 11900 & TV=$!
trap 'kill $API $TV' EXIT
sleep 2
mvn -q surefire:test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
